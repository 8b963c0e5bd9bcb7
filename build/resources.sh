#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unzips the AARs that Maven copied into TARGET/aars,
# puts their classes on the class path (TARGET/classes), makes their resources readable by Debian's
# aapt v1, links them with the app's resources into TARGET/resources.ap_, writes the R classes into
# TARGET/gen and tells Robolectric where all of it is.
set -euo pipefail
T=$1
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes"
res=() pkgs=()
for aar in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*'; fi
    done
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
        's{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g; s{(<attr\b[^>]*>)}{my $x = $1; $x =~ s/\s+format="[^"]*"//g if $x =~ /name="android:/; $x}ge' {} +
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's/="@id\//="@+id\//g' {} +
    fi
  fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ "$p" != androidx.cardview ]; then pkgs+=("$p"); fi
  fi
done

# aapt v1 puts attrs at type 01 whatever public.xml says; the pins are made there, and SwapTypes
# moves them to type 03, where src/main/java/androidx/cardview/R.java has them.
rm -rf "$T/res-app" "$T/gen"
cp -r src/main/res "$T/res-app"
sed -i 's/0x7f03/0x7f01/' "$T/res-app/values/public.xml"
mkdir -p "$T/gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" -J "$T/gen" \
  -F "$T/resources.ap_" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -S "$T/res-app" "${res[@]}"
java build/SwapTypes.java "$T/resources.ap_" "$T/gen"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.mellalor
PROPS

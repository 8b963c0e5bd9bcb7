// Build step: aapt v1 always puts attrs at resource type 0x01, while the project's
// src/main/java/androidx/cardview/R.java has them at type 0x03. This swaps the type ids 0x01 and
// 0x03 of package 0x7f everywhere: in resources.arsc, in every compiled XML of the resources
// package, and in the generated R.java files. Usage: java SwapTypes.java RESOURCES.ap_ GEN_DIR
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class SwapTypes {
    public static void main(String[] args) throws IOException {
        // The new archive goes to a sibling .tmp file and replaces the input only after both
        // streams close.
        Path apk = Paths.get(args[0]);
        Path tmp = Paths.get(args[0] + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry entry : Collections.list(in.entries())) {
                byte[] data = readAll(in.getInputStream(entry));
                ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                // table and xml write into the wrapped array, so data already holds the swapped
                // bytes when it is written below.
                if (entry.getName().equals("resources.arsc")) {
                    table(buffer);
                } else if (entry.getName().endsWith(".xml") && data.length > 8 && buffer.getShort(0) == 0x0003) {
                    // Only binary XML trees are patched: type 0x0003 at offset 0, and longer than
                    // the 8 header bytes the chunk loop reads; text XML passes through unchanged.
                    xml(buffer);
                }
                ZipEntry copy = new ZipEntry(entry.getName());
                // A STORED entry needs its size, compressed size and CRC set before putNextEntry,
                // taken here from the patched bytes; other entries get the default deflate method.
                if (entry.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    copy.setMethod(ZipEntry.STORED);
                    copy.setSize(data.length);
                    copy.setCompressedSize(data.length);
                    copy.setCrc(crc.getValue());
                }
                out.putNextEntry(copy);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);

        // Group 1 is the type digit and group 2 the four entry digits, so 0x7f010004 becomes
        // 0x7f030004 and back.
        Pattern id = Pattern.compile("0x7f0([13])([0-9a-fA-F]{4})");
        List<Path> sources;
        try (Stream<Path> walk = Files.walk(Paths.get(args[1]))) {
            sources = walk.filter(p -> p.toString().endsWith("R.java")).collect(Collectors.toList());
        }
        for (Path source : sources) {
            Matcher m = id.matcher(new String(Files.readAllBytes(source), StandardCharsets.UTF_8));
            StringBuffer swapped = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(swapped, "0x7f0" + (m.group(1).equals("1") ? "3" : "1") + m.group(2));
            }
            m.appendTail(swapped);
            Files.write(source, swapped.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Bits 24 to 31 of the id are the package and bits 16 to 23 the type; 4 - type maps 1 to 3 and
     * 3 to 1.
     */
    static void swapAt(ByteBuffer b, int pos) {
        int id = b.getInt(pos);
        int type = (id >>> 16) & 0xff;
        if ((id >>> 24) == 0x7f && (type == 1 || type == 3)) {
            // Example: 0x7f010005 masks to 0x7f000005, and adding 3 << 16 gives 0x7f030005; ids of
            // other packages, such as framework 0x01, stay as they are.
            b.putInt(pos, (id & 0xff00ffff) | ((4 - type) << 16));
        }
    }

    /** A Res_value at pos: size, res0, dataType, data; references and attributes carry an id. */
    static void value(ByteBuffer b, int pos) {
        // dataType follows the 16-bit size and the res0 byte; 0x01 and 0x07 are references and
        // 0x02 and 0x08 attributes, all with an id as their data.
        int type = b.get(pos + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) {
            swapAt(b, pos + 4);
        }
    }

    static void table(ByteBuffer b) {
        // Steps from the header chunk by chunk using each size at offset 4; only package chunks
        // (0x0200) with id 0x7f are patched.
        for (int p = b.getShort(2) & 0xffff; p < b.getInt(4); p += b.getInt(p + 4)) {
            if (b.getShort(p) == 0x0200 && b.getInt(p + 8) == 0x7f) {
                pkg(b, p);
            }
        }
    }

    /**
     * start + 268 skips the 8-byte chunk header, the 4-byte package id and the 256-byte UTF-16
     * name to reach the type pool's offset.
     */
    static void pkg(ByteBuffer b, int start) {
        // The type names: type n is name n - 1, so names 0 and 2 change places.
        int typeStrings = start + b.getInt(start + 268);
        // The 4-byte offsets follow the pool header, whose size is at typeStrings + 2, so offsets
        // + 8 is name 2.
        int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
        int first = b.getInt(offsets);
        b.putInt(offsets, b.getInt(offsets + 8));
        b.putInt(offsets + 8, first);

        int end = start + b.getInt(start + 4);
        for (int p = start + (b.getShort(start + 2) & 0xffff); p < end; p += b.getInt(p + 4)) {
            int chunk = b.getShort(p) & 0xffff;
            // Type specs (0x0202) and types (0x0201) both hold the type id at p + 8, and both are
            // renumbered to match the swapped names.
            if (chunk == 0x0201 || chunk == 0x0202) {
                int id = b.get(p + 8) & 0xff;
                if (id == 1 || id == 3) {
                    b.put(p + 8, (byte) (4 - id));
                }
            }
            if (chunk == 0x0201) {
                entries(b, p);
            }
        }
    }

    /**
     * The entry count is at p + 12, the entries base at p + 16, and the 32-bit offsets follow the
     * header; -1 means no value in this configuration.
     */
    static void entries(ByteBuffer b, int p) {
        int header = b.getShort(p + 2) & 0xffff;
        int count = b.getInt(p + 12);
        int entriesStart = p + b.getInt(p + 16);
        for (int i = 0; i < count; i++) {
            int offset = b.getInt(p + header + 4 * i);
            if (offset == -1) {
                continue;
            }
            int e = entriesStart + offset;
            int size = b.getShort(e) & 0xffff;
            // Flag 0x0001 marks a complex entry; its size field includes parent and count, so its
            // maps begin at e + size.
            if ((b.getShort(e + 2) & 0x0001) != 0) {
                // A bag: parent, count, then (name, value) pairs.
                swapAt(b, e + 8);
                int n = b.getInt(e + 12);
                // Each map is 12 bytes, an attribute id then a Res_value; an item keyed 0x7f010002
                // becomes 0x7f030002.
                for (int m = 0, q = e + size; m < n; m++, q += 12) {
                    swapAt(b, q);
                    value(b, q + 4);
                }
            } else {
                value(b, e + size);
            }
        }
    }

    static void xml(ByteBuffer b) {
        // Chunk 0x0180 is the resource map, attribute ids matched to name strings by index; 0x0102
        // is a start element with typed attribute values.
        for (int p = b.getShort(2) & 0xffff; p < b.getInt(4); p += b.getInt(p + 4)) {
            int chunk = b.getShort(p) & 0xffff;
            int header = b.getShort(p + 2) & 0xffff;
            if (chunk == 0x0180) {
                for (int q = p + header; q < p + b.getInt(p + 4); q += 4) {
                    swapAt(b, q);
                }
            } else if (chunk == 0x0102) {
                // ext follows the node header; attributeStart, attributeSize and attributeCount
                // sit at ext + 8, 10 and 12.
                int ext = p + header;
                int attributeStart = b.getShort(ext + 8) & 0xffff;
                int attributeSize = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) {
                    // Each attribute holds namespace, name and raw value indices, 12 bytes, before
                    // its Res_value.
                    value(b, ext + attributeStart + i * attributeSize + 12);
                }
            }
        }
    }
}

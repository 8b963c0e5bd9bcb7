package com.mellalor.helpers;

import com.mellalor.models.Package;
import com.mellalor.models.Store;

import java.util.List;

/**
 * Lists cached for the life of the process; null until first loaded.
 */
public class Global {
    public static List<Package> listPackage;
    public static List<Store> listStore;
}

package com.mellalor.models;

import java.io.Serializable;

/**
 * Serializable record of one package: id, name, data, validity and price.
 */
public class Package implements Serializable {
    public String id;
    public String name;
    public String data;
    public String validity;
    public double price;
}

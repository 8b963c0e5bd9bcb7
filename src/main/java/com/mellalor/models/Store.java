package com.mellalor.models;

import java.io.Serializable;

/**
 * Serializable record of one store entry: id, name, image, description and price.
 */
public class Store implements Serializable {
    public String id;
    public String name;
    public String image;
    public String description;
    public double price;
}

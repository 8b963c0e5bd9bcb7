package com.mellalor.models;

import java.io.Serializable;

/**
 * Serializable record of one review: name, email, star rating and text.
 */
public class Review implements Serializable {
    public String id;
    public String name;
    public String email;
    public float stars;
    public String review;
}

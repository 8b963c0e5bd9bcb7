package com.mellalor.models;

import java.io.Serializable;

/**
 * Serializable record of one user, holding name, email and pic values.
 */
public class User implements Serializable {
    public String name;
    public String email;
    public String pic;
}

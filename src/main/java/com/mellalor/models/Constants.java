package com.mellalor.models;

public class Constants {
}

/*
 * Generic reply envelope with public fields and a no-argument constructor, which leaves every
 * field at its default.
 */
package com.ixrenia.pluto.model;

/**
 * The server's reply envelope: {"success":..,"code":..,"errorMsg":..,"content":..}.
 */
public class Result<T> {
    public boolean success;
    public int code;
    public String errorMsg;
    public T content;

    public Result() {
    }
}

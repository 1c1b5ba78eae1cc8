/*
 * A generic wrapper that turns each answer's body into a typed list.
 */
package com.miromex.model;

import java.util.List;

/**
 * The member API's answer: its records under "isi".
 */
public class ResultAPI<T> {
    private List<T> isi;

    public List<T> getIsi() {
        return isi;
    }
}

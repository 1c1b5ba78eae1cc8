/*
 * A category record built from the API's nama_kategori and status fields.
 */
package com.miromex.model;

public class Kategori {
    private String nama_kategori;
    private String status;

    public String getNama_kategori() {
        return nama_kategori;
    }

    public String getStatus() {
        return status;
    }
}

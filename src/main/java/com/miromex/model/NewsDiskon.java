/*
 * Holds one item from the get_product answer. Both kinds of item share this one type.
 */
package com.miromex.model;

/**
 * A news ("berita") or discount ("diskon") item, told apart by kategori.
 */
public class NewsDiskon {
    /**
     * The field names match the JSON keys. A key missing from a record leaves its field null:
     * "berita" records in MemberApi carry no diskon or harga.
     */
    private String id, judul, isi, photo, kategori, diskon, harga, tgl_create, tgl_lengkap, id_merchant;

    public String getId() {
        return id;
    }

    public String getJudul() {
        return judul;
    }

    public String getIsi() {
        return isi;
    }

    public String getPhoto() {
        return photo;
    }

    public String getKategori() {
        return kategori;
    }

    public String getDiskon() {
        return diskon;
    }

    public String getHarga() {
        return harga;
    }

    public String getTgl_create() {
        return tgl_create;
    }

    public String getTgl_lengkap() {
        return tgl_lengkap;
    }

    public String getId_merchant() {
        return id_merchant;
    }
}

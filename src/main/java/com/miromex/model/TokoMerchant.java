package com.miromex.model;

/**
 * Member API record that no screen reads yet; it only types RestClient's calls.
 */
public class TokoMerchant {
}

package com.tellavan.songdownloader.forstarmaker;

// A module of the app that is not part of this program; only its type is used.
public class starter {
}

package com.tellavan.songdownloader.forstarmaker;

// A post whose video, beat and cover svtai downloads.
public class starpost {
public String _title = "";
public String _artist = "";
public String _namuser = "";
public String _urlmp4record = "";
public String _linkinstrument = "";
public String _coverimage = "";
}

package com.elvevik.fenvolin.net;

import java.util.ArrayList;

/** The tags the tag search answered, in its order. */
public class SearchTagResponse {

    public ArrayList<SearchTag> tags;
}

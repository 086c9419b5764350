package com.elvevik.fenvolin.net;

import com.elvevik.fenvolin.model.Category;

/** A category as the cover trend answer lists it (CoverTrendRequest's "categories"). */
public class CategoryItem extends Category {
}

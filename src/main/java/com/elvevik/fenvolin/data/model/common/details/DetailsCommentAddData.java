package com.elvevik.fenvolin.data.model.common.details;

import com.elvevik.fenvolin.data.model.common.AuthorData;

/**
 * The "add a comment" row, with the signed-in user as author.
 */
public class DetailsCommentAddData extends DetailsInfoIdData {
    private AuthorData author;

    public AuthorData getAuthor() {
        return author;
    }

    public void setAuthor(AuthorData author) {
        this.author = author;
    }

    public DetailsCommentAddData() {
    }

    public DetailsCommentAddData(long infoId) {
        setInfoId(infoId);
    }
}

package com.garvinix.imsearch.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * View record of a burn-after-reading album item, keyed "&lt;userId&gt;_&lt;albumId&gt;" (see
 * AlbumPrivateItemFragment). state tells how far the item was viewed.
 */
@Entity
public class AlbumState {
    @Id
    private String id;
    private int state;

    @Generated
    public AlbumState(String id, int state) {
        this.id = id;
        this.state = state;
    }

    @Generated
    public AlbumState() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

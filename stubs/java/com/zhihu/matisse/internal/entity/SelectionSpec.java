/*
 * Stand-in for Matisse's SelectionSpec: the settings of the picker being opened, set by
 * SelectionCreator and read by MatisseActivity (one picker at a time, as in the real library).
 */
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public boolean countable;
    public boolean capture;
    public int maxSelectable;
    public int maxImageSelectable;
    public int maxVideoSelectable;
    public int orientation;
    public int themeId;
    public ImageEngine imageEngine;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    /** The spec back at its defaults: one item, any orientation. */
    public static SelectionSpec getCleanInstance() {
        INSTANCE.mimeTypeSet = null;
        INSTANCE.mediaTypeExclusive = true;
        INSTANCE.showSingleMediaType = false;
        INSTANCE.countable = false;
        INSTANCE.capture = false;
        INSTANCE.maxSelectable = 1;
        INSTANCE.maxImageSelectable = 0;
        INSTANCE.maxVideoSelectable = 0;
        INSTANCE.orientation = -1;
        INSTANCE.themeId = 0;
        INSTANCE.imageEngine = null;
        return INSTANCE;
    }
}

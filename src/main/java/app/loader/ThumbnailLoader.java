/*
 * Extension point where subclasses build an ItemThumbnail for a media Item using a Context.
 */
package app.loader;

import android.content.Context;

import app.media.ItemThumbnail;

import com.zhihu.matisse.internal.entity.Item;

public abstract class ThumbnailLoader {

    public abstract ItemThumbnail loadThumbnail(Context context, Item item);
}

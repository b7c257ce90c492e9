/*
 * Builds the view for one page of a pager from its page entity.
 */
package app.widget;

import android.view.View;
import android.view.ViewGroup;

import com.solnevex.chat.keyboard.data.PageEntity;

public
interface PageItemFactory<T extends PageEntity> {
    View instantiateItem(ViewGroup container, int position, T pageEntity);
}

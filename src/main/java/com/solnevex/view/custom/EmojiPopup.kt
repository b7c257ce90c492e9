package com.solnevex.view.custom

import android.content.Context
import androidx.core.util.Consumer
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.core.BottomPopupView
import com.solnevex.R
import com.solnevex.adapter.popup.EmojiAdapter

/**
 * 表情弹窗：分页的表情，点击插入，删除键删除一个字符
 *
 * @param insertEmoji receives the tapped emoji
 * @param deleteChar runs when the delete key is tapped
 */
class EmojiPopup(
    context: Context,
    private val insertEmoji: Consumer<String>,
    private val deleteChar: Runnable
) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.popup_emoji

    override fun onCreate() {
        super.onCreate()
        val viewPager = findViewById<ViewPager2>(R.id.emoji_view_pager)!!
        val adapter = EmojiAdapter(viewPager, EMOJI_PAGES)
        adapter.setEmojiClickListener { insertEmoji.accept(it) }
        adapter.setOnItemChildClickListener { _, view, _ ->
            if (view.id == R.id.delete_edit_text_content) {
                deleteChar.run()
            }
        }
        viewPager.adapter = adapter
    }

    companion object {
        /**
         * The emoticons U+1F600 to U+1F64F, 23 to a page: a page has 6 x 4 cells and the last
         * one holds the delete key.
         */
        private val EMOJI_PAGES: List<List<String>> =
            (0x1F600..0x1F64F).map { String(Character.toChars(it)) }.chunked(23)
    }
}

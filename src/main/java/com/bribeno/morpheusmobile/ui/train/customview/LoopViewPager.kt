/*
 * Wraps the caller's adapter in LoopAdapter, which reports two more pages and maps each padded
 * position back to a wrapped one, while the overrides translate positions at every public entry. A
 * private listener, added at construction before any caller's, snaps a settled copy page to its
 * real twin. Key and accessibility paging run with innerScroll set, so positions ViewPager
 * computes for itself reach setCurrentItem unchanged. Caller listeners are wrapped, and the
 * wrappers kept in a map so they can be removed later.
 */
package com.bribeno.morpheusmobile.ui.train.customview

import android.content.Context
import android.database.DataSetObserver
import android.os.Bundle
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose pages wrap around: past the last page comes the first again. The adapter is
 * shown with one extra page at each end (a copy of the last page before the first, and of the
 * first after the last); when the pager settles on a copy it jumps to the real page without
 * animation. Callers see only real positions: getAdapter, getCurrentItem, setCurrentItem and the
 * page change listeners all speak in positions of the given adapter.
 */
class LoopViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /**
     * Null until an adapter is set; without it every position passes through untranslated.
     */
    private var loopAdapter: LoopAdapter? = null
    /**
     * Maps each caller's listener to the wrapper actually registered with ViewPager.
     */
    private val listeners = HashMap<OnPageChangeListener, OnPageChangeListener>()
    /**
     * True only during a key or accessibility action; the next setCurrentItem takes its item as a
     * padded position and clears the flag.
     */
    private var innerScroll = false

    init {
        super.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                val adapter = loopAdapter ?: return
                // With three pages the padded count is 5: settling at 0 gives real 2 and jumps to
                // padded 3; settling at 4 gives real 0 and jumps to padded 1.
                if (state == SCROLL_STATE_IDLE && adapter.loops()) {
                    val item = super@LoopViewPager.getCurrentItem()
                    if (item == 0 || item == adapter.count - 1) {
                        // No animation, so the swap stays invisible: the copy and its target show
                        // the same page.
                        super@LoopViewPager.setCurrentItem(adapter.toInner(adapter.toReal(item)), false)
                    }
                }
            }
        })
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        loopAdapter = adapter?.let { LoopAdapter(it) }
        super.setAdapter(loopAdapter)
        // Starts on the first real page, which is padded 1 with two or more pages and 0 otherwise.
        loopAdapter?.let { super.setCurrentItem(it.toInner(0), false) }
    }

    override fun getAdapter(): PagerAdapter? = loopAdapter?.adapter

    override fun getCurrentItem(): Int =
        loopAdapter?.toReal(super.getCurrentItem()) ?: super.getCurrentItem()

    override fun setCurrentItem(item: Int) = setCurrentItem(item, true)

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        // During key and accessibility actions the item comes from ViewPager itself and is already
        // padded; translating it would add one more.
        val inner = if (innerScroll) item else loopAdapter?.toInner(item) ?: item
        innerScroll = false
        super.setCurrentItem(inner, smoothScroll)
    }

    override fun executeKeyEvent(event: KeyEvent): Boolean {
        innerScroll = true
        try {
            return super.executeKeyEvent(event)
        } finally {
            innerScroll = false
        }
    }

    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        innerScroll = true
        try {
            return super.performAccessibilityAction(action, arguments)
        } finally {
            innerScroll = false
        }
    }

    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        val realListener = object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Callers get real positions, so a copy reports the page it shows: with three
                // pages, padded 4 reports 0.
                listener.onPageScrolled(loopAdapter?.toReal(position) ?: position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                listener.onPageSelected(loopAdapter?.toReal(position) ?: position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                listener.onPageScrollStateChanged(state)
            }
        }
        listeners[listener] = realListener
        super.addOnPageChangeListener(realListener)
    }

    override fun removeOnPageChangeListener(listener: OnPageChangeListener) {
        // A listener that was not added through this class has no wrapper and is removed as given.
        super.removeOnPageChangeListener(listeners.remove(listener) ?: listener)
    }

    /** Shows [adapter] with a copy of its last page first and of its first page last. */
    private class LoopAdapter(val adapter: PagerAdapter) : PagerAdapter() {

        init {
            // Passes on the wrapped adapter's changes so the padded count and pages are rebuilt.
            adapter.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() = notifyDataSetChanged()
            })
        }

        fun loops() = adapter.count > 1

        fun toReal(inner: Int): Int {
            val n = adapter.count
            // Adding n before the modulo keeps padded 0 from going negative: with n = 3, padded 0
            // gives 2.
            return if (!loops()) inner else (inner - 1 + n) % n
        }

        fun toInner(real: Int) = if (loops()) real + 1 else real

        override fun getCount() = if (loops()) adapter.count + 2 else adapter.count

        /**
         * Copies are built from their real position, so the page before the first shows the last
         * page.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            adapter.instantiateItem(container, toReal(position))

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
            adapter.destroyItem(container, toReal(position), `object`)

        override fun isViewFromObject(view: View, `object`: Any) = adapter.isViewFromObject(view, `object`)

        override fun startUpdate(container: ViewGroup) = adapter.startUpdate(container)

        override fun finishUpdate(container: ViewGroup) = adapter.finishUpdate(container)

        /**
         * Every page is dropped and rebuilt on each change, because after a count change a padded
         * position can stand for a different page.
         */
        override fun getItemPosition(`object`: Any) = POSITION_NONE
    }
}

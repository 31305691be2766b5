/*
 * Draws one of three bottom tab bars into a caller's ViewGroup and paints the tab held in
 * activeTab as selected. setTabMenuBar reads the user from AppMain and chooses the full bar or the
 * reduced no-car bar, while setTabMenuBarTourist always draws the tourist bar. Each drawing method
 * reuses a bar already in the parent or inflates one, then shows or hides the tab containers. It
 * adds press feedback through touch listeners and attaches the caller's single click listener. Set
 * activeTab before drawing, because it is read both while drawing and during later touch events.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.util

import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.co.alridor.smartGLINKGRHome.AppMain
import cn.co.alridor.smartGLINKGRHome.R

/**
 * Because this is an object, activeTab is a single value for the whole process, so every screen
 * that draws a bar sees the last tab assigned.
 */
object TabBarHelper {

    /**
     * Values read by the drawing methods: the tourist bar reacts only to Home, the no-car bar only
     * to MyInfo, and the full bar paints any of the four.
     */
    enum class AppTab { Home, Community, MyGR, MyInfo }

    /**
     * Tells the caller which bar setTabMenuBar drew and why; Error means nothing was drawn.
     */
    enum class AutoDispatchedUserStatus { Usual, NoCar, ConnectInvalid, Tourist, Error }

    /**
     * Defaults to MyGR; decides which icon and label get COLOR_ACTIVE at draw time and which tab
     * skips press feedback.
     */
    var activeTab: AppTab = AppTab.MyGR

    /**
     * The checks run in a fixed order, so a userIdentity of "5" wins over the connect check and
     * gives NoCar even when connect is also "0".
     */
    fun setTabMenuBar(parent: ViewGroup, onClick: View.OnClickListener): AutoDispatchedUserStatus {
        // With no user, the parent is left untouched and Error is returned.
        val user = AppMain.getGBookUser() ?: return AutoDispatchedUserStatus.Error

        return when {
            user.userIdentity == "5" -> {
                drawMenuBarNoCar(parent, onClick); AutoDispatchedUserStatus.NoCar
            }

            // Draws the same reduced bar as the "5" case; the returned status lets the caller tell
            // the two reasons apart.
            user.connect == "0" -> {
                drawMenuBarNoCar(parent, onClick); AutoDispatchedUserStatus.ConnectInvalid
            }

            else -> {
                // Any other values, such as a userIdentity of "1" with connect "1", fall through
                // to the full bar and Usual.
                drawMenuBar(parent, onClick); AutoDispatchedUserStatus.Usual
            }
        }
    }



    /**
     * Does not read the user, so callers can use it where setTabMenuBar would return Error.
     */
    fun setTabMenuBarTourist(parent: ViewGroup, onClick: View.OnClickListener) {
        drawMenuBarTourist(parent, onClick)
    }

    // ========== Standard Menu ==========

    const val  COLOR_ACTIVE = "#FF0000"
    /**
     * Color.parseColor parses these strings on every draw and touch; red marks the selected or
     * pressed tab, and grey restores a pressed tab on release.
     */
    const val  COLOR_IDLE = "#D8D8D8"


    /**
     * Reuses the bar if the parent already holds LinearLayoutMenuBtnGLink, otherwise inflates the
     * layout into the parent. Inflating with a root attaches the views and returns the parent, so
     * the findViewById calls below search the parent either way. This full bar hides Home and car
     * life and shows G-Book and Mine.
     */
    private fun drawMenuBar(parent: ViewGroup, onClick: View.OnClickListener) {
        // Menu icons
        val lmenu: View = parent.findViewById<View>(R.id.LinearLayoutMenuBtnGLink) as LinearLayout?
            ?: LayoutInflater.from(parent.context).inflate(R.layout.formitem_tab_button_lexusowner_glink, parent)
        val myGBookNumber = lmenu.findViewById<View>(R.id.textView_gbook_number) as TextView
        val myInfoNumber = lmenu.findViewById<View>(R.id.text_number_myinfo) as TextView
        val tvTabMenu = lmenu.findViewById<View>(R.id.GLink_ButtonMenu) as TextView
        val tvTabLod = lmenu.findViewById<View>(R.id.GLink_ButtonLod) as TextView
        val tvTabMyCarSet = lmenu.findViewById<View>(R.id.GLink_ButtonMyCarSet) as TextView
        val tvTabMyDealer = lmenu.findViewById<View>(R.id.GLink_ButtonMyDealer) as TextView
        val ivTabMenu = lmenu.findViewById<View>(R.id.img_tab_menu) as ImageView
        val ivTabLife = lmenu.findViewById<View>(R.id.img_tab_life) as ImageView
        val ivTabGRBook = lmenu.findViewById<View>(R.id.img_tab_gbook) as ImageView
        val ivTabMine = lmenu.findViewById<View>(R.id.img_tab_mine) as ImageView
        // Home is hidden here, yet the when block below still paints its icon if activeTab is
        // Home.
        var button_tab_menu_linear = lmenu.findViewById<View>(R.id.linear_tab_menu) as LinearLayout
        button_tab_menu_linear.setVisibility(View.GONE);

        // Car life
        var button_carlife = lmenu.findViewById<View>(R.id.relative_tab_carlife) as RelativeLayout
        // Car life is hidden, so its touch and click listeners have no effect unless something
        // else makes it visible.
        button_carlife.setVisibility(View.GONE);
        // While a non-selected tab is held, it shows the active icon and red label, and on release
        // or cancel it returns to idle. The selected tab is skipped, so lifting a finger never
        // un-highlights it.
        button_carlife.setOnTouchListener { view, motionEvent ->
            if (activeTab != AppTab.Community) {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        ivTabLife.setImageResource(R.drawable.icon_community_true)
                        tvTabLod.setTextColor(Color.parseColor(COLOR_ACTIVE))
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        ivTabLife.setImageResource(R.drawable.icon_community_false)
                        tvTabLod.setTextColor(Color.parseColor(COLOR_IDLE))
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the view still handles it and the
            // click listener set below fires.
            false
        }

        // G-Book
        var button_g_book = lmenu.findViewById<View>(R.id.g_book_layout) as RelativeLayout
        button_g_book.setVisibility(View.VISIBLE);
        button_g_book.setOnTouchListener { view, motionEvent ->
            if (activeTab != AppTab.MyGR) {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        ivTabGRBook.setImageResource(R.drawable.icon_my_gr_true)
                        tvTabMyCarSet.setTextColor(Color.parseColor(COLOR_ACTIVE))
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        ivTabGRBook.setImageResource(R.drawable.icon_my_gr_false)
                        tvTabMyCarSet.setTextColor(Color.parseColor(COLOR_IDLE))
                    }
                }
            }
            false
        }

        // Mine
        var button_mine = lmenu.findViewById<View>(R.id.relative_tab_mine) as RelativeLayout
        button_mine.setVisibility(View.VISIBLE);
        button_mine.setOnTouchListener { view, motionEvent ->
            if (activeTab != AppTab.MyInfo) {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        ivTabMine.setImageResource(R.drawable.icon_mine_true)
                        tvTabMyDealer.setTextColor(Color.parseColor(COLOR_ACTIVE))
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        ivTabMine.setImageResource(R.drawable.icon_mine_false)
                        tvTabMyDealer.setTextColor(Color.parseColor(COLOR_IDLE))
                    }
                }
            }
            false
        }

        // Only the selected tab is painted; other tabs keep their current image and colour.
        when (activeTab) {
            AppTab.Home -> {
                ivTabMenu.setImageResource(R.drawable.icon_home_true)
                tvTabMenu.setTextColor(Color.parseColor(COLOR_ACTIVE))
            }
            AppTab.Community -> {
                ivTabLife.setImageResource(R.drawable.icon_community_true)
                tvTabLod.setTextColor(Color.parseColor(COLOR_ACTIVE))
            }
            AppTab.MyGR -> {
                ivTabGRBook.setImageResource(R.drawable.icon_my_gr_true)
                tvTabMyCarSet.setTextColor(Color.parseColor(COLOR_ACTIVE))
            }
            AppTab.MyInfo -> {
                ivTabMine.setImageResource(R.drawable.icon_mine_true)
                tvTabMyDealer.setTextColor(Color.parseColor(COLOR_ACTIVE))
            }
        }

        // Car life
        button_carlife.setOnClickListener(onClick);

        // G-Book
        button_g_book.setOnClickListener(onClick);

        // Mine
        button_mine.setOnClickListener(onClick);
    }

    // ========== No Car Menu ==========

    private fun drawMenuBarNoCar(parent: ViewGroup, onClick: View.OnClickListener) {
        // Uses the same lookup-or-inflate step as drawMenuBar, but only Mine stays visible.
        val lmenu: View = parent.findViewById<View>(R.id.LinearLayoutMenuBtnGLink) as LinearLayout?
            ?: LayoutInflater.from(parent.context).inflate(R.layout.formitem_tab_button_lexusowner_glink, parent)
        val myGBookNumber = lmenu.findViewById<View>(R.id.textView_gbook_number) as TextView
        val myInfoNumber = lmenu.findViewById<View>(R.id.text_number_myinfo) as TextView
        val tvTabMyDealer = lmenu.findViewById<View>(R.id.GLink_ButtonMyDealer) as TextView
        val ivTabMine = lmenu.findViewById<View>(R.id.img_tab_mine) as ImageView
        var button_tab_menu_linear = lmenu.findViewById<View>(R.id.linear_tab_menu) as LinearLayout
        button_tab_menu_linear.setVisibility(View.GONE);

        // Car life
        var button_carlife = lmenu.findViewById<View>(R.id.relative_tab_carlife) as RelativeLayout
        button_carlife.setVisibility(View.GONE);

        // G-Book
        var button_g_book = lmenu.findViewById<View>(R.id.g_book_layout) as RelativeLayout
        button_g_book.setVisibility(View.GONE);

        // Mine
        var button_mine = lmenu.findViewById<View>(R.id.relative_tab_mine) as RelativeLayout
        button_mine.setVisibility(View.VISIBLE);
        // Gives the same press feedback as in drawMenuBar, skipped when Mine is already selected.
        button_mine.setOnTouchListener { view, motionEvent ->
            if (activeTab != AppTab.MyInfo) {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        ivTabMine.setImageResource(R.drawable.icon_mine_true)
                        tvTabMyDealer.setTextColor(Color.parseColor(COLOR_ACTIVE))
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        ivTabMine.setImageResource(R.drawable.icon_mine_false)
                        tvTabMyDealer.setTextColor(Color.parseColor(COLOR_IDLE))
                    }
                }
            }
            false
        }

        // Only MyInfo can show as selected here; for any other activeTab, such as the default
        // MyGR, no tab is painted.
        when (activeTab) {
            AppTab.MyInfo -> {
                ivTabMine.setImageResource(R.drawable.icon_mine_true)
                tvTabMyDealer.setTextColor(Color.parseColor(COLOR_ACTIVE))
            }
            else -> {}
        }

        // Car life
        button_carlife.setOnClickListener(onClick);

        // G-Book
        button_g_book.setOnClickListener(onClick);

        // Mine
        button_mine.setOnClickListener(onClick);
    }

    // ========== Tourist Menu ==========

    private fun drawMenuBarTourist(parent: ViewGroup, onClick: View.OnClickListener) {
        // Reverses the other bars: only the Home container is shown, and car life, G-Book and Mine
        // are hidden.
        val lmenu: View = parent.findViewById<View>(R.id.LinearLayoutMenuBtnGLink) as LinearLayout?
            ?: LayoutInflater.from(parent.context).inflate(R.layout.formitem_tab_button_lexusowner_glink, parent)
        val myGBookNumber = lmenu.findViewById<View>(R.id.textView_gbook_number) as TextView
        val myInfoNumber = lmenu.findViewById<View>(R.id.text_number_myinfo) as TextView
        val tvTabMenu = lmenu.findViewById<View>(R.id.GLink_ButtonMenu) as TextView
        val ivTabMenu = lmenu.findViewById<View>(R.id.img_tab_menu) as ImageView

        var button_tab_menu_linear = lmenu.findViewById<View>(R.id.linear_tab_menu) as LinearLayout
        // Set visible explicitly because the other two bars hide it and the same bar may be reused
        // after them.
        button_tab_menu_linear.setVisibility(View.VISIBLE);

        // Set Menu icon listening.
        button_tab_menu_linear.setOnTouchListener { view, motionEvent ->
            if (activeTab != AppTab.Home) {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        ivTabMenu.setImageResource(R.drawable.icon_home_true)
                        tvTabMenu.setTextColor(Color.parseColor(COLOR_ACTIVE))
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        ivTabMenu.setImageResource(R.drawable.icon_home_false)
                        tvTabMenu.setTextColor(Color.parseColor(COLOR_IDLE))
                    }
                }
            }
            // Left unconsumed so the Home click reaches onClick.
            false
        }

        var button_carlife = lmenu.findViewById<View>(R.id.relative_tab_carlife) as RelativeLayout
        button_carlife.setVisibility(View.GONE);

        // G-Book
        var button_g_book = lmenu.findViewById<View>(R.id.g_book_layout) as RelativeLayout
        button_g_book.setVisibility(View.GONE);

        var button_mine = lmenu.findViewById<View>(R.id.relative_tab_mine) as RelativeLayout
        // In this bar only the Home container is given the click listener; the hidden ones get
        // none.
        button_mine.setVisibility(View.GONE);

        // Home is the only tab painted; with the default MyGR, the tourist bar shows no tab as
        // selected.
        when (activeTab) {
            AppTab.Home -> {
                ivTabMenu.setImageResource(R.drawable.icon_home_true)
                tvTabMenu.setTextColor(Color.parseColor(COLOR_ACTIVE))
            }
            else -> {}
        }

        // Menu
        button_tab_menu_linear.setOnClickListener(onClick);
    }
}

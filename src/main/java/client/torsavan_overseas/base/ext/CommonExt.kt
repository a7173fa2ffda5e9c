/*
 * View and text helpers shared by the screens. They guard clicks against repeats and enable or
 * disable buttons as text fields change. They turn possibly missing strings into placeholders and
 * wrap text in small HTML font snippets. Every button-state helper pairs isEnabled with one of two
 * drawables, shape_btn_state for enabled and shape_btn_no_clickable for disabled. The param store
 * is always reached through BaseApplication's paramsDB.
 */
package client.torsavan_overseas.base.ext

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.app.BaseApplication
import client.torsavan_overseas.base.db.ParamDao
import client.xiudian_overseas.base.util.RxClickOnNext
import client.xiudian_overseas.base.util.RxUtils
import client.torsavan_overseas.base.util.TextWatcherUtils

/**
 * 点击事件的代理工具方法
 */
infix fun View.onClick(method: (View) -> Unit) {
    // Goes through clickWithTrigger with its default window, so taps less than 600 ms after the
    // last accepted one are dropped.
    clickWithTrigger { method(it) }
}

fun View.onClickEn(method: (View) -> Unit) {//禁用点击，不可多次点击
    setOnClickListener {
        // The view is disabled before method runs and is not turned back on here; the caller has
        // to enable it again to accept another click.
        isEnabled = false
        method(it)
    }
}

fun View.onClickFirst(method: (View) -> Unit) {
    // Clicks arrive through RxUtils.view_Click. The first one disables the view, so no further
    // click reaches method until something enables it again.
    RxUtils.view_Click(this, object : RxClickOnNext {
        override fun clickOnNext(o: Any) {
            isEnabled = false
            method(this@onClickFirst)
        }
    })
}


fun Context.resStr(id: Int): String {
    return this.resources.getString(id)
}

/**
 * The extension above already compiles to resStr(Context, int), so this plain wrapper needs a
 * different JVM name.
 */
@JvmName("resStrOf")
fun resStr(context: Context, id: Int): String = context.resStr(id)


fun EditText.butCanOnClic(but: Button) {
    this.addTextChangedListener(object : TextWatcherUtils() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // Only empty text disables; any character, a space included, enables the button.
            if (s.toString().isEmpty()) {
                but.isEnabled = false
                but.setBackgroundResource(R.drawable.shape_btn_no_clickable);
            } else {
                but.isEnabled = true
                but.setBackgroundResource(R.drawable.shape_btn_state);
            }
        }
    })
}

fun EditText.butCanOnClic(strEdit: EditText, but: Button) {
    this.addTextChangedListener(object : TextWatcherUtils() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // Both fields need text, but only the other one is trimmed. For example, "a" here with
            // "  " there stays disabled, while " " here with "b" there enables. Only edits to this
            // field re-check; typing in strEdit alone leaves the button as it was.
            if (s.toString().isNotEmpty() && strEdit.text.toString().trim().isNotEmpty()) {
                but.isEnabled = true
                but.setBackgroundResource(R.drawable.shape_btn_state);
            } else {
                but.isEnabled = false
                but.setBackgroundResource(R.drawable.shape_btn_no_clickable);
            }
        }
    })
}

fun EditText.butOrCanOnClic(strEdit: EditText, but: Button) {
    this.addTextChangedListener(object : TextWatcherUtils() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // Disabled only when both are empty; one filled field is enough to enable. As above,
            // only edits to this field trigger the check.
            if (s.toString().isEmpty() && strEdit.text.toString().trim().isEmpty()) {
                but.isEnabled = false
                but.setBackgroundResource(R.drawable.shape_btn_no_clickable);
            } else {
                but.isEnabled = true
                but.setBackgroundResource(R.drawable.shape_btn_state);
            }
        }
    })
}

fun View.disable() {
    isEnabled = false
    setBackgroundResource(R.drawable.shape_btn_no_clickable);
}

fun View.isEnAbleBut(flag: Boolean) {
    // true disables the view and false enables it.
    if (flag) {
        isEnabled = false
        setBackgroundResource(R.drawable.shape_btn_no_clickable);
    } else {
        isEnabled = true
        setBackgroundResource(R.drawable.shape_btn_state);
    }
}

fun View.isEnAbleBGColorBut(flag: Boolean) {
    // Here true enables the view, and the background is a plain colour rather than a drawable.
    isEnabled = flag
    if (!flag) {
        setBackgroundColor(Color.parseColor("#ffe6e6e6"))
    } else {
        setBackgroundColor(Color.parseColor("#13b88a"))
    }

}

fun TextView.setColor(res: Int) {
    this.setTextColor(this.resources.getColor(res))
}


fun getParamDao(): ParamDao {
    // Works only once BaseApplication's instance exists and holds paramsDB.
    return BaseApplication.getInstance().paramsDB
}

val paramDao: ParamDao
    /**
     * Without this name the getter would compile to getParamDao(), the same as the function above;
     * it also reads afresh on each access.
     */
    @JvmName("paramDaoValue") get() = getParamDao()

/**
 * Runs block on a click, at most once within time milliseconds.
 */
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    // lastClick is captured by this one listener and shared by all its clicks, and it starts at 0
    // so the first click always passes. With time 600, clicks at 1000, 1500 and 1700 ms run, are
    // dropped and run. A dropped click does not move lastClick.
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick > time) {
            lastClick = now
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}


fun String?.charReturnStr(): String {
    // Null and "" both give "".
    return if (this.isNullOrEmpty()) {
        ""
    } else {
        this
    }
}

fun String?.strNoInformation(): String {
    // Null, empty or the literal text "null" all give a fixed placeholder text.
    return if (this.isNullOrEmpty() || this == "null" || this == "") {
        "暂无信息"
    } else {
        this
    }
}

fun String?.strNoInformationMoney(context: Context): String {
    return if (this.isNullOrEmpty()) {
        context.resStr(R.string.no_content)
    } else if (this == "null") {
        context.resStr(R.string.no_content)
    } else {
        // Appends the currency saved under "currency"; "12.5" with "USD" saved gives "12.5 USD".
        this + " " + getParamDao().getValue("currency")
    }
}

fun String?.strNoInformation(context: Context): String {
    return if (this.isNullOrEmpty()) {
        context.resStr(R.string.no_content)
    } else if (this == "null" || this == "") {
        context.resStr(R.string.no_content)
    } else {
        this
    }
}

fun String?.strNoDataShortTerm(): String {
    // Missing values and the literal "null" show as "--".
    return if (this.isNullOrEmpty() || this == "null") {
        "--"
    } else {
        this
    }
}

fun String?.strToWan(): String {
    return try {
        // Null counts as 0, and text that is not an integer, such as "12.5", throws and comes back
        // unchanged. Example: "123456" gives 123456 / 10000 = 12 and 3456 / 1000 = 3, so "12.3万".
        // Exactly 10000 stays "10000", since the check is strictly greater.
        val count = this?.toInt() ?: 0
        if (count > 10000) {
            "${count / 10000}" + "." + "${count % 10000 / 1000}" + "万"
        } else {
            "$count"
        }
    } catch (e: Exception) {
        "$this"
    }

}

fun String?.isNotNullOrEmpty(): Boolean {
    // The literal text "null" counts as missing, like null and "".
    return if (!this.isNullOrEmpty() && this != "null") {
        true
    } else {
        false
    }
}

/**
 * level 为 1~3 时套用对应层数的 <big> 标签
 */
fun String?.bigModel(level:Int):String{
    // Any other level returns the text as is, as does missing text ("" for null).
    return if (this.isNotNullOrEmpty()){
        if (level == 1) {
            "<font><big>{replace}</big></font>".replace("{replace}", this ?: "")
        } else if (level == 2) {
            "<font><big><big>{replace}</big></big></font>" .replace("{replace}", this ?: "")
        } else if (level == 3) {
            "<font><big><big><big>{replace}</big></big></big></font>" .replace("{replace}", this ?: "")
        } else {
            this ?: ""
        }
    }else{
        this ?: ""
    }
}


/**
 * 红色字体，level 为 1~3 时套用对应层数的 <big> 标签
 */
fun String?.bigRedModel(level:Int):String{
    // Same levels and fallbacks as bigModel, inside a font tag with a colour.
    return if (this.isNotNullOrEmpty()){
        if (level == 1) {
            "<font color=#ed2860><big>{replace}</big></font>".replace("{replace}", this ?: "")
        } else if (level == 2) {
            "<font color=#ed2860><big><big>{replace}</big></big></font>" .replace("{replace}", this ?: "")
        } else if (level == 3) {
            "<font color=#ed2860><big><big><big>{replace}</big></big></big></font>" .replace("{replace}", this ?: "")
        } else {
            this ?: ""
        }
    }else{
        this ?: ""
    }
}

fun String?.Cut00(): String {
    // Any ".00" in the text keeps only the part before the first dot, so "12.00" gives "12", while
    // "12.50" is left as it is.
    return if (!this.isNullOrEmpty() && this?.contains(".00") == true){
        this.split(".")[0]
    }else{
        this ?: ""
    }
}

/**
 * 绿色字体
 */
fun String?.greenModel():String{
    // Null puts empty content inside the tag.
    return "<font color= #13b88a>{replace}</font>".replace("{replace}", this ?: "")
}

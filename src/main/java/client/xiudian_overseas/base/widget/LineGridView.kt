/*
 * A GridView subclass usable from code or XML, adding no behaviour.
 */
package client.xiudian_overseas.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

class LineGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridView(context, attrs)

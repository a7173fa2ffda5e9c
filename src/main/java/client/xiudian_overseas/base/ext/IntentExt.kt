/*
 * Reads an Intent extra, choosing the getter from the runtime type of a sample value. An absent
 * key returns an empty string whatever the sample type.
 */
package client.xiudian_overseas.base.ext

import android.content.Intent
import android.os.Parcelable

fun Intent.getKeyString(key: String ,value:Any): Any? {
    if (!hasExtra(key)){
        return ""
    }
    return if (value is String ){
        getStringExtra(key)
    }else if (value is Boolean ){
        getBooleanExtra(key,false)
    }else if (value is Int ){
        getIntExtra(key,-1)
    }else if (value is Double ){
        getDoubleExtra(key,-1.0)
    }else if (value is Float ){
        getFloatExtra(key,-1f)
    }else{
        // Any other sample type is read as a Parcelable.
        getParcelableExtra<Parcelable>(key)
    }
}

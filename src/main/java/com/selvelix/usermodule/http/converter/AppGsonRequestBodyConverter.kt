/*
 * Turns an outgoing value into a UTF-8 JSON request body. It writes the value through Gson into an
 * in-memory okio buffer.
 */
package com.selvelix.usermodule.http.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter

class AppGsonRequestBodyConverter<T>( private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<T, RequestBody> {

    companion object{
        val MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8")
        val UTF_8: Charset = Charset.forName("UTF-8")
    }

    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the JsonWriter and the OutputStreamWriter beneath it. Reading the buffer
        // before this could miss characters the writer still holds.
        jsonWriter.close()
        return RequestBody.create(MEDIA_TYPE,buffer.readByteString())
    }
}

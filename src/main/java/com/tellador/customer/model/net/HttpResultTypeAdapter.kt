/*
 * Gson deserializer for the HttpResult envelope: it reads status and message directly, then
 * decodes data against the first type argument of the requested HttpResult type through the
 * supplied context. When data is an empty object, or when decoding non-object data fails, it
 * substitutes a fallback chosen by that type's class. The fallback is an empty list,
 * PageInfoResult.EMPTY_RESULT, EmptyResult.DEFAULT, a shared empty JsonObject or a reflectively
 * built instance, so the caller gets a value instead of an error.
 */
package com.tellador.customer.model.net

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.util.SafeUtils
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections

class HttpResultTypeAdapter : JsonDeserializer<HttpResult<*>> {
    companion object {
        /**
         * isPrimitive already covers the primitive entries, so this set in effect adds
         * java.lang.Integer and java.lang.Void to what isPrimitiveType accepts.
         */
        private val primitiveClasses: Set<Class<*>?> = HashSet(
            listOf(
                Boolean::class.java,
                Char::class.java,
                Byte::class.java,
                Short::class.java,
                Int::class.java,
                Int::class.javaObjectType,
                Long::class.java,
                Float::class.java,
                Double::class.java,
                Void::class.java
            )
        )

        fun isPrimitiveType(clazz: Class<*>): Boolean {
            return clazz.isPrimitive || primitiveClasses.contains(clazz)
        }
    }

    /**
     * One JsonObject shared by every result that gets the JsonElement fallback from this adapter
     * instance.
     */
    private val emptyJson = JsonObject()

    private val tag = "HttpResultTypeAdapter"

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): HttpResult<Any> {
        val result = HttpResult<Any>()
        // A non-object root returns a result with default fields and no data.
        if (json.isJsonObject) {
            val jsonObject = json.asJsonObject
            // status
            val status = jsonObject["status"].asInt
            // message
            val message = jsonObject["message"]
            // status is read with asInt outside any try, so a missing or non-numeric status throws
            // out of deserialize; message is optional and a JSON null leaves it unset.
            result.status = status
            if (message != null && !message.isJsonNull) result.message = message.asString
            // data
            val dataObject =
                if (jsonObject.has("data")) jsonObject["data"] else null
            // Only an absent key counts as no data; a JSON null value is a JsonNull element and
            // goes to the non-object branch below.
            if (dataObject == null) {
                //空data
            } else if (dataObject.isJsonObject) {
                if (dataObject.asJsonObject.size() > 0) {
                    // A raw HttpResult type gives no type argument, so a non-empty object then
                    // leaves data unset.
                    if (typeOfT is ParameterizedType) {
                        result.data = context.deserialize<Any>(
                            dataObject,
                            typeOfT.getActualTypeArguments()[0]
                        )
                    }
                } else {
                    if (typeOfT is ParameterizedType) {
                        //空data
                        val dataType = typeOfT.getActualTypeArguments()[0]
                        // Takes the raw class of the type argument, e.g. List for List<Foo>; a
                        // type argument that is neither a class nor a parameterized class makes
                        // this cast throw.
                        val classOfT = (dataType as? ParameterizedType)?.rawType as? Class<Any> ?:
                             (dataType as Class<Any>)
                        when {
                            // isAssignableFrom asks whether the declared class is a supertype of
                            // the listed one, so List, Collection, Iterable and also Any all get
                            // an empty list, while a declared ArrayList falls through to
                            // newInstance.
                            classOfT.isAssignableFrom(MutableList::class.java) -> {
                                result.data = Collections.emptyList<Any>()
                            }
                            classOfT.isAssignableFrom(PageInfoResult::class.java) -> {
                                result.data = PageInfoResult.EMPTY_RESULT
                            }
                            classOfT.isAssignableFrom(EmptyResult::class.java) -> {
                                result.data = EmptyResult.DEFAULT
                            }
                            classOfT.isAssignableFrom(JsonElement::class.java) -> {
                                result.data = emptyJson
                            }
                             else -> {
                                 SafeUtils.safeExecImmediately {
                                    result.data = classOfT.newInstance()
                                 }
                             }
                        }
                    }
                }
            } else {
                if (typeOfT is ParameterizedType) {
                    val dataType = typeOfT.getActualTypeArguments()[0]
                    val classOfT = (dataType as? ParameterizedType)?.rawType as? Class<Any> ?:
                    (dataType as Class<Any>)
                    // Same fallback choice as for an empty object, reused when decoding fails.
                    val passCallbackUnit:(Class<Any>)->Unit = { clazz ->
                        when {
                            clazz.isAssignableFrom(MutableList::class.java) -> {
                                result.data = Collections.emptyList<Any>()
                            }
                            clazz.isAssignableFrom(PageInfoResult::class.java) -> {
                                result.data = PageInfoResult.EMPTY_RESULT
                            }
                            clazz.isAssignableFrom(EmptyResult::class.java) -> {
                                result.data = EmptyResult.DEFAULT
                            }
                            clazz.isAssignableFrom(JsonElement::class.java) -> {
                                result.data = emptyJson
                            }
                            else -> {
                                SafeUtils.safeExecImmediately {
                                    result.data = clazz.newInstance()
                                }
                            }
                        }
                    }
                    try {
                        // All three branches make the same context call with the declared type.
                        if (isPrimitiveType(classOfT) && dataObject.isJsonPrimitive) {
                            result.data = context.deserialize<Any>(
                                dataObject, dataType
                            )
                        } else if (classOfT.isArray && dataObject.isJsonArray) {
                            result.data = context.deserialize<Any>(
                                dataObject, dataType
                            )
                        } else {
                            //暂定默认转换，有不行的各开辟新的分支判断转换
                            result.data = context.deserialize<Any>(
                                dataObject, dataType
                            )
                        }
                    } catch (e: Throwable) {
                        // 这里当json类型与接口本身不统一时
                        AppContextHolder.logError(tag,e.message?:"error")
                        e.printStackTrace()
                        // Any decoding error, e.g. string data for a declared List<Foo>, is logged
                        // and replaced by the fallback, so the envelope's status and message still
                        // reach the caller.
                        passCallbackUnit(classOfT)
                    }
                } else {
                    // Without a type argument only primitive data is kept: numbers as Number,
                    // booleans as Boolean, anything else as String; arrays and null leave data
                    // unset.
                    if (dataObject.isJsonPrimitive) {
                        val data = dataObject.asJsonPrimitive
                        when {
                            data.isNumber -> result.data = data.asNumber
                            data.isBoolean -> result.data = data.asBoolean
                            else -> result.data = data.asString
                        }
                    }
                }
            }
        }
        return result
    }
}

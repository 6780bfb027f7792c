package com.tellador.customer.model.net

/**
 * 标识跳过Gson序列化的注解
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class GsonSkip

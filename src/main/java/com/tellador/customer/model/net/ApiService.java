package com.tellador.customer.model.net;

/**
 * The name most of the model classes give the API: the same service as TellaDorApi, which
 * RetrofitHolder builds under this type.
 */
public interface ApiService extends TellaDorApi {
}

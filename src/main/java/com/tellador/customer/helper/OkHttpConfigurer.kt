/*
 * Installs a custom OkHttp Dns that first asks a DnsManager built from the Android default
 * resolver and a fixed resolver address, then falls back to the system DNS. The manager's answers
 * are strings, and each is turned into addresses with InetAddress.getAllByName. If the query
 * throws, one hostname is mapped to a fixed address and every other name goes to system DNS.
 */
package com.tellador.customer.helper

import com.qiniu.android.dns.DnsManager
import com.qiniu.android.dns.IResolver
import com.qiniu.android.dns.NetworkInfo
import com.qiniu.android.dns.local.AndroidDnsServer
import com.qiniu.android.dns.local.Resolver
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import okhttp3.Dns
import okhttp3.OkHttpClient
import java.net.InetAddress

object OkHttpConfigurer {
    /**
     * Null when construction throws, in which case every lookup goes straight to Dns.SYSTEM.
     */
    private val dnsManager: DnsManager? = createDnsManager()

    private val dnsResolver = object : Dns {
        override fun lookup(hostname: String): List<InetAddress> {
            val manager = dnsManager ?: return Dns.SYSTEM.lookup(hostname)
            try {
                val result = manager.query(hostname)
                // A null or empty answer is treated as no answer and does not count as an error.
                if (result.isNullOrEmpty()) {
                    return Dns.SYSTEM.lookup(hostname)
                }
                val arr = ArrayList<InetAddress>()
                result.forEach {
                    // getAllByName parses IP literals without another lookup, and one string may
                    // add several addresses.
                    arr.addAll(InetAddress.getAllByName(it))
                }
                return arr
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                //华为云特殊处理
                if (hostname == "files.cloud.example") {
                    // Only reached when the query threw for this exact hostname.
                    return ArrayList<InetAddress>().apply {
                        addAll(InetAddress.getAllByName("203.0.113.10"))
                    }
                }
            }
            return Dns.SYSTEM.lookup(hostname)
        }
    }

    fun createDnsManager(): DnsManager? {
        return try {
            val resolvers = arrayOfNulls<IResolver>(3)
            resolvers[0] = AndroidDnsServer.defaultResolver(AppContextHolder.getContext())
            resolvers[1] = Resolver(InetAddress.getByName("119.29.29.29"))
            DnsManager(NetworkInfo.normal, resolvers)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }

    /**
     * Mutates and returns the same builder so it can be chained.
     */
    fun configure(build: OkHttpClient.Builder): OkHttpClient.Builder {
        build.dns(dnsResolver)
        return build
    }
}

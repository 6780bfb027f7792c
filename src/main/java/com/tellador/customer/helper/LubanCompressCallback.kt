package com.tellador.customer.helper

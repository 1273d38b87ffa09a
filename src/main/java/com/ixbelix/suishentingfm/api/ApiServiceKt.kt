package com.ixbelix.suishentingfm.api

fun getApi(): ApiService = api

package com.oplus.aod.supportapp

import com.oplus.aod.supportapp.bean.Resource

/** Where the supported-apps list comes from. */
interface SupportAppRemoteDataSource {
    suspend fun getSupportAppData(): Resource<SupportAppRemoteData?>
}

/*
 * Builds PhoneAuthViewModel from the given repository and a new DefaultScheduler; requests for any
 * other ViewModel class throw IllegalArgumentException.
 */
package com.brirovio.share.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brirovio.share.core.schedulers.DefaultScheduler
import com.brirovio.share.login.repository.PhoneAuthRepository

class PhoneAuthViewModelFactory(private val repository: PhoneAuthRepository):
        ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is also true when ViewModel or another supertype of PhoneAuthViewModel
        // is requested.
        return if (modelClass.isAssignableFrom(PhoneAuthViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            PhoneAuthViewModel(repository, DefaultScheduler()) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}

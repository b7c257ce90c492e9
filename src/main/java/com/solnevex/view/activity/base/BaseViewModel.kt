package com.solnevex.view.activity.base

import androidx.lifecycle.ViewModel

/**
 * ViewModel 基类
 */
open class BaseViewModel: ViewModel()

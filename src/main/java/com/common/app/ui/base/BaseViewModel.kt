/*
 * Empty ViewModel base that the app's view models can extend.
 */
package com.common.app.ui.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()

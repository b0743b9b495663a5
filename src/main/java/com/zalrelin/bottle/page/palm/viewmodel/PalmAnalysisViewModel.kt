package com.zalrelin.bottle.page.palm.viewmodel

import androidx.lifecycle.ViewModel

/**
 * A ViewModel with no fields or methods of its own.
 */
class PalmAnalysisViewModel : ViewModel()

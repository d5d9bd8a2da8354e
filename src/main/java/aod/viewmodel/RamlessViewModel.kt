package aod.viewmodel

import androidx.lifecycle.ViewModel

/** The ramless home's view model: the screen reads and writes the settings itself, so it holds nothing. */
class RamlessViewModel : ViewModel()

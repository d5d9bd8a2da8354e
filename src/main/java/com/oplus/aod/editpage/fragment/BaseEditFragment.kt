package com.oplus.aod.editpage.fragment

/** The page of a style that is only shown, not edited (the additional-hint preview): the edit page's preview layout. */
open class BaseEditFragment : AodBaseEditFragment()

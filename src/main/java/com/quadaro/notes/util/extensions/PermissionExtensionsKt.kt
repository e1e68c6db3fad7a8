package com.quadaro.notes.util.extensions

import com.quadaro.meisternote.person.Permission

val Permission?.canComment: Boolean get() = this == Permission.Editing || this == Permission.Commenting
val Permission?.isReadOnly: Boolean get() = this != Permission.Editing

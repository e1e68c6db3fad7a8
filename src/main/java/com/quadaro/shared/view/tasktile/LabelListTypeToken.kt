/*
 * Gives Gson the runtime generic type for parsing a list of labels.
 */
package com.quadaro.shared.view.tasktile

import com.google.gson.reflect.TypeToken
import com.quadaro.shared.model.Label

class LabelListTypeToken internal constructor() : TypeToken<ArrayList<Label>>()

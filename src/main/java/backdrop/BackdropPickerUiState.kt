/*
 * Pairs the selected background with the rows the picker displays.
 */
package backdrop

import com.quadaro.meistertask.model.background.Background

data class BackdropPickerUiState(
    val selectedBackground: Background,
    val backdropListItems: List<BackdropListItem>
)

package com.quadaro.notes.features.discussions.discussionList

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

// Drag handle drawn at the top of the bottom sheet
@Composable
private fun BottomSheetHandler(
    modifier: Modifier = Modifier
) {
    // Only the top corners are rounded, so the strip sits as a tab on the sheet's upper edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(20.dp)
            .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The grip is 10% of the sheet width, 4dp tall, and drawn in 20%-opacity black.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.1f)
                .height(4.dp)
                .background(Color.Black.copy(alpha = 0.2f), RoundedCornerShape(16.dp))
        )
    }
}

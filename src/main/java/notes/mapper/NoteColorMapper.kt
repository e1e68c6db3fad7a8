/*
 * Maps a note icon to what the UI draws: its color enum becomes a Compose color and its icon id
 * becomes a drawable resource. The two extension functions share no state and do not call each
 * other. Callers use them one at a time when building visual models. Only the color mapping
 * depends on the theme, through its isDark flag.
 */
package notes.mapper

import androidx.compose.ui.graphics.Color as ComposeColor
import com.quadaro.meisternote.notelisting.NoteIcon
import com.quadaro.meisternote.utils.Color
import com.quadaro.meisternote.utils.IconId
import resources.R

/**
 * Resolves this icon's color by matching each Color entry to a fixed ARGB literal. Every literal
 * begins with FF, so the result is always fully opaque. The when has no else branch, so it must
 * cover every Color entry, and a new entry needs a branch here before the code compiles.
 */
fun NoteIcon.toColorValue(isDark: Boolean): ComposeColor {
    // The Long is read as 0xAARRGGBB; for example, Blue's 0XFF00AAFF gives alpha 0xFF, red 0x00,
    // green 0xAA and blue 0xFF.
    return ComposeColor(
        when (this.color) {
            Color.Black -> 0XFF000000
            // The grey scale runs from Grey1000, the darkest, to Grey100, the lightest, and each
            // step up raises all three channels.
            Color.Grey1000 -> 0XFF15181A
            Color.Grey900 -> 0XFF293033
            Color.Grey800 -> 0XFF333C40
            Color.Grey700 -> 0XFF3D474D
            Color.Grey600 -> 0XFF626D73
            Color.Grey500 -> 0XFF8A9499
            Color.Grey400 -> 0XFFB6BDC0
            Color.Grey300 -> 0XFFE1E4E6
            Color.Grey200 -> 0XFFF0F1F2
            Color.Grey100 -> 0XFFF7F7F7
            Color.White -> 0XFFFFFFFF
            Color.Blue -> 0XFF00AAFF
            Color.Sky -> 0XFFE6F7FF
            Color.Navy -> 0XFF4070FF
            Color.Turquoise -> 0XFF2ED7D8
            Color.Green -> 0XFF3DCC3D
            Color.Grass -> 0XFF96DB0B
            Color.Yellow -> 0XFFFFD426
            Color.Banana -> 0XFFFFF2B3
            Color.Orange -> 0XFFFFAA00
            Color.Red -> 0XFFD01F2E
            Color.Pink -> 0XFFF7578C
            Color.Purple -> 0XFFA179F2
            // Default is the only entry that depends on the theme: with isDark true it gives the
            // same value as White, otherwise the same value as Grey700.
            Color.Default -> {
                if (isDark) {
                    0XFFFFFFFF
                } else {
                    0XFF3D474D
                }
            }
        }
    )
}

/**
 * Maps each listed IconId to its drawable resource. The else branch catches any id without a
 * branch and falls back to ic_notebook, the same drawable as IconId.Notebook. Because of that
 * fallback, a new IconId still compiles and quietly shows the notebook icon until a branch is
 * added.
 */
fun NoteIcon.toIconResId(): Int {
    return when (this.id) {
        IconId.Archive -> R.drawable.ic_archive
        IconId.Backlog -> R.drawable.ic_backlog
        IconId.Bat -> R.drawable.ic_bat
        IconId.Bike -> R.drawable.ic_bike
        IconId.Book -> R.drawable.ic_book
        IconId.Bug -> R.drawable.ic_bug
        IconId.Business -> R.drawable.ic_business
        IconId.Calendar -> R.drawable.ic_calendar
        IconId.Clock -> R.drawable.ic_clock
        IconId.Danger -> R.drawable.ic_danger
        IconId.Delayed -> R.drawable.ic_delayed
        IconId.Desktop -> R.drawable.ic_desktop
        IconId.Diagram -> R.drawable.ic_diagram
        IconId.Discussion -> R.drawable.ic_discussion
        IconId.Document -> R.drawable.ic_document
        IconId.Education -> R.drawable.ic_education
        IconId.Email -> R.drawable.ic_email
        IconId.Exclamation -> R.drawable.ic_exclamation
        IconId.Experiment -> R.drawable.ic_experiment
        IconId.Feedback -> R.drawable.ic_feedback
        IconId.Flagged -> R.drawable.ic_flagged
        IconId.Floppy -> R.drawable.ic_floppy
        IconId.Folder -> R.drawable.ic_folder
        IconId.Food -> R.drawable.ic_food
        IconId.Ghost -> R.drawable.ic_ghost
        IconId.Gift -> R.drawable.ic_gift
        IconId.Goal -> R.drawable.ic_goal
        IconId.Heart -> R.drawable.ic_heart
        IconId.Hike -> R.drawable.ic_hike
        IconId.Home -> R.drawable.ic_home
        IconId.Inbox -> R.drawable.ic_inbox
        IconId.InProgress -> R.drawable.ic_in_progress
        IconId.Listen -> R.drawable.ic_listen
        IconId.Location -> R.drawable.ic_location
        IconId.Milestone -> R.drawable.ic_milestone
        IconId.MobilePhone -> R.drawable.ic_mobile_phone
        IconId.Money -> R.drawable.ic_money
        IconId.Music -> R.drawable.ic_music
        IconId.Next -> R.drawable.ic_next
        IconId.Notebook -> R.drawable.ic_notebook
        IconId.OnHold -> R.drawable.ic_on_hold
        IconId.Phone -> R.drawable.ic_phone
        IconId.Pumpkin -> R.drawable.ic_pumpkin
        IconId.Read -> R.drawable.ic_read
        IconId.Review -> R.drawable.ic_review
        IconId.Run -> R.drawable.ic_run
        IconId.See -> R.drawable.ic_see
        IconId.Skull -> R.drawable.ic_skull
        IconId.SmileyHappy -> R.drawable.ic_smiley_happy
        IconId.SmileySad -> R.drawable.ic_smiley_sad
        IconId.Snowflake -> R.drawable.ic_snowflake
        IconId.Snowman -> R.drawable.ic_snowman
        IconId.Speak -> R.drawable.ic_speak
        IconId.Spider -> R.drawable.ic_spider
        IconId.Star -> R.drawable.ic_star
        IconId.Swim -> R.drawable.ic_swim
        IconId.Tablet -> R.drawable.ic_tablet
        IconId.Ticket -> R.drawable.ic_ticket
        IconId.Train -> R.drawable.ic_train
        IconId.TV -> R.drawable.ic_tv
        IconId.Urgent -> R.drawable.ic_urgent
        IconId.User -> R.drawable.ic_user
        IconId.Video -> R.drawable.ic_video
        IconId.Waveform -> R.drawable.ic_waveform
        IconId.Website -> R.drawable.ic_website
        IconId.Weights -> R.drawable.ic_weights
        IconId.Write -> R.drawable.ic_write
        IconId.Android -> R.drawable.ic_android
        IconId.Agreed -> R.drawable.ic_agreed
        IconId.Agenda -> R.drawable.ic_agenda
        IconId.Apps -> R.drawable.ic_apps
        IconId.Car -> R.drawable.ic_car
        IconId.Cloud -> R.drawable.ic_cloud
        IconId.Completed -> R.drawable.ic_completed
        IconId.Decision -> R.drawable.ic_decision
        IconId.Design -> R.drawable.ic_design
        IconId.Development -> R.drawable.ic_development
        IconId.Idea -> R.drawable.ic_idea
        IconId.Improvement -> R.drawable.ic_improvement
        IconId.Marketing -> R.drawable.ic_marketing
        IconId.Office -> R.drawable.ic_office
        IconId.Photo -> R.drawable.ic_photo
        IconId.Plane -> R.drawable.ic_plane
        IconId.PiggyBank -> R.drawable.ic_piggy_bank
        IconId.Postponed -> R.drawable.ic_postponed
        IconId.Question -> R.drawable.ic_question
        IconId.Shopping -> R.drawable.ic_shopping
        IconId.Statistics -> R.drawable.ic_statistics
        IconId.Windows -> R.drawable.ic_windows
        IconId.Choice -> R.drawable.ic_choice
        IconId.Games -> R.drawable.ic_games
        IconId.Gear -> R.drawable.ic_gear
        IconId.IOS -> R.drawable.ic_ios
        IconId.Mail -> R.drawable.ic_mail
        IconId.Wearable -> R.drawable.ic_wearable
        else -> R.drawable.ic_notebook
    } // Default Note icon
}

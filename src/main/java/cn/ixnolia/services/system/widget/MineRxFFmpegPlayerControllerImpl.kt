package cn.ixnolia.services.system.widget

import android.content.Context
import io.microshow.rxffmpeg.player.RxFFmpegPlayerController

/** The controller laid over the media browser's player. */
class MineRxFFmpegPlayerControllerImpl(context: Context) : RxFFmpegPlayerController(context)

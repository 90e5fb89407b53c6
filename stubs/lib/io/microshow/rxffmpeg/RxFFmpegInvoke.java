/*
 * Stand-in for RxFFmpeg's RxFFmpegInvoke (com.github.microshow:RxFFmpeg, not served): no ffmpeg
 * here, so runCommand copies the input file (-i) to the output path (the last argument).
 */
package io.microshow.rxffmpeg;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

public class RxFFmpegInvoke {
    /**
     * This interface is empty here. RxFFmpeg's listener gets finish, progress, cancel and error
     * callbacks, none of which this stub makes.
     */
    public interface IFFmpegListener {
    }

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** Returns 0 on success, -1 when the command names no readable input or no output. */
    public int runCommand(String[] command, IFFmpegListener listener) {
        int input = Arrays.asList(command).indexOf("-i") + 1;
        if (input <= 0 || input >= command.length - 1) return -1;
        try {
            Files.copy(new File(command[input]).toPath(), new File(command[command.length - 1]).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}

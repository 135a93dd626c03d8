package utils

/** Told when an SVGA animation has played to its end. */
interface SvgaFinishCallback {
    fun onFinished()
}

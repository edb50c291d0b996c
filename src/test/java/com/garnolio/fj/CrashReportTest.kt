package com.garnolio.fj

import com.garnolio.fj.common.utils.CrashHandler
import com.garnolio.fj.stubs.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A crash on any thread is uploaded through App's crash callback, then handed on to the previous handler. */
class CrashReportTest : AppTest() {
    @Test
    fun uncaughtCrashIsUploadedThenHandedOn() {
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val handedOn = mutableListOf<Throwable>()
        try {
            // a harmless previous handler instead of the JVM's
            Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn += e }
            CrashHandler.instance.init(app)
            // The uncaught handler runs on the dying thread before it ends, so join() waits for
            // the upload and the hand-on.
            Thread { throw IllegalStateException("boom-crash") }.apply { start(); join() }
        } finally {
            // Restored even on failure, so later tests keep the JVM's handler.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertEquals(listOf("boom-crash"), handedOn.map { it.message })
        // last(): only the latest upload belongs to this crash.
        val log = StubServer.received("errorLog").last()
        assertTrue(log["logContent"].asString.contains("IllegalStateException: boom-crash"))
        assertEquals("error", log["logLevel"].asString)
    }
}

package com.garnolio.fj

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.w3c.dom.Element
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory

/** The committed R.java and the resources aapt compiled from res/ name the same things by the same ids. */
@RunWith(RobolectricTestRunner::class)
class CommittedRTest {
    private val res = RuntimeEnvironment.getApplication().resources
    private val pkg = "com.garnolio.fj"
    private val types = R::class.java.classes.associateBy { it.simpleName }

    private fun idOf(type: String, name: String) =
        if (name.startsWith("android:")) res.getIdentifier(name.removePrefix("android:"), type, "android")
        else res.getIdentifier(name, type, pkg)

    private fun field(type: String, name: String) = types[type]?.fields?.find { it.name == name.replace('.', '_').replace(':', '_') }?.get(null)

    /** A name the apk lacks may be missing from it (its id may then hold another resource); one it has sits at R's id. */
    @Test
    fun everyCommittedNameTheApkDefinesHasItsId() {
        val styleable = R.styleable::class.java.fields
        for (type in types.values) for (f in type.fields) {
            val value = f.get(null)
            when {
                // aapt orders a styleable's attrs by id
                value is IntArray -> assertEquals(f.name, value.sorted(), value.toList())
                type == R.styleable::class.java -> {
                    val array = styleable.filter { it.type == IntArray::class.java && f.name.startsWith(it.name + "_") }.maxBy { it.name.length }
                    val attr = f.name.removePrefix(array.name + "_").let { if (it.startsWith("android_")) "android:" + it.removePrefix("android_") else it }
                    val id = idOf("attr", attr)
                    if (id != 0) assertEquals(f.name, id, (array.get(null) as IntArray)[value as Int])
                }
                else -> for (n in setOf(f.name, f.name.replace('_', '.'))) {
                    val id = res.getIdentifier(n, type.simpleName, pkg)
                    if (id != 0) assertEquals("${type.simpleName}/$n", value, id)
                }
            }
        }
    }

    @Test
    fun everyResourceOfResIsInCommittedR() {
        val defined = mutableSetOf<Pair<String, String>>()
        val styleables = mutableMapOf<String, List<String>>()
        for (dir in File("src/main/res").listFiles()!!) for (file in dir.listFiles()!!) {
            if (dir.name.startsWith("values")) {
                if (file.name != "public.xml") values(file, defined, styleables)
            } else {
                defined += dir.name.substringBefore('-') to file.name.substringBefore('.')
            }
            if (file.extension == "xml") Regex("@\\+id/(\\w+)").findAll(file.readText()).forEach { defined += "id" to it.groupValues[1] }
        }
        for ((type, name) in defined) {
            val id = idOf(type, name)
            assertNotEquals("$type/$name compiled", 0, id)
            assertEquals("$type/$name", id, field(type, name))
        }
        for ((name, attrs) in styleables) {
            val ids = attrs.map { idOf("attr", it) }.sorted()
            assertEquals(name, ids, (field("styleable", name) as IntArray).toList())
            for (a in attrs) assertEquals("${name}_$a", ids.indexOf(idOf("attr", a)), field("styleable", "${name}_$a"))
        }
    }

    private fun children(e: Element) = (0 until e.childNodes.length).map { e.childNodes.item(it) }.filterIsInstance<Element>()

    /** Resources a values file defines; an attr's enum or flag names are ids to aapt. */
    private fun values(file: File, defined: MutableSet<Pair<String, String>>, styleables: MutableMap<String, List<String>>) {
        fun attr(a: Element) {
            val name = a.getAttribute("name")
            if (name.startsWith("android:") || !a.hasAttribute("format") && children(a).isEmpty()) return
            defined += "attr" to name
            children(a).forEach { defined += "id" to it.getAttribute("name") }
        }
        for (e in children(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).documentElement)) {
            val name = e.getAttribute("name")
            when (e.tagName) {
                "declare-styleable" -> children(e).also { attrs ->
                    attrs.forEach(::attr)
                    styleables[name] = attrs.map { it.getAttribute("name") }
                }
                "attr" -> attr(e)
                "item" -> defined += e.getAttribute("type") to name
                "string-array", "integer-array" -> defined += "array" to name
                else -> defined += e.tagName to name
            }
        }
    }
}

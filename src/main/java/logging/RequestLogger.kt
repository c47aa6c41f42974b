package logging

import java.io.BufferedWriter

/** Where requests and answers are logged; a null writer keeps no log. */
class RequestLogger(val writer: BufferedWriter?)

/**
 * Pipeline stage type that is both a pipe source and a pipe sink.
 */
interface PipeFilter extends PipeSource, PipeSink {

}

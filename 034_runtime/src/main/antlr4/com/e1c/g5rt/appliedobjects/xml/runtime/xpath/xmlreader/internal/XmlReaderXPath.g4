/*
 * XPath subset evaluated by the streaming XML reader (G5XmlReader.nextByXPathExpression):
 * an absolute path ('/' or '//') of element steps, each step with optional predicates
 * on attributes: [@a], [@a = 'v'], [@a != 'v'], [@a < 5] (also <=, >, >=),
 * [contains(@a, 'v')], [starts-with(@a, 'v')], [ends-with(@a, 'v')], joined by 'and'.
 * Rule names follow RuleListener / XmlReaderXPathListener.
 */
grammar XmlReaderXPath;

main
    : locationPath EOF
    ;

locationPath
    : relativeLocationPath
    | absoluteLocationPathNoroot
    ;

absoluteLocationPathNoroot
    : PATHSEP relativeLocationPath
    | ABRPATH relativeLocationPath
    ;

relativeLocationPath
    : step ((PATHSEP | ABRPATH) step)*
    ;

relativeLocationPathPredicate
    : stepPredicate ((PATHSEP | ABRPATH) stepPredicate)*
    ;

step
    : nodeTest predicate*
    | nodeAttribute
    | DOT
    ;

stepPredicate
    : nodeTest
    | nodeAttribute
    | DOT
    ;

nodeAttribute
    : AT qName
    ;

nodeTest
    : qName
    | MUL
    ;

predicate
    : LBRAC expr RBRAC
    ;

exprMain
    : expr EOF
    ;

expr
    : andExpr
    ;

primaryExpr
    : Literal
    | Number
    | functionCall
    | LPAR expr RPAR
    ;

functionCall
    : functionName LPAR nodeAttribute COMMA Literal RPAR
    ;

pathExprNoRoot
    : filterExpr
    | relativeLocationPathPredicate
    ;

filterExpr
    : primaryExpr
    ;

andExpr
    : equalityExpr (AND equalityExpr)*
    ;

equalityExpr
    : relationalExpr ((EQ | NE) relationalExpr)?
    ;

relationalExpr
    : unaryExprNoRoot ((LT | GT | LE | GE) unaryExprNoRoot)?
    ;

unaryExprNoRoot
    : MINUS? pathExprNoRoot
    ;

qName
    : nCName (COLON nCName)?
    ;

nCName
    : NCName
    ;

functionName
    : NCName
    ;

ABRPATH : '//';
PATHSEP : '/';
LBRAC   : '[';
RBRAC   : ']';
LPAR    : '(';
RPAR    : ')';
AT      : '@';
COMMA   : ',';
COLON   : ':';
NE      : '!=';
EQ      : '=';
LE      : '<=';
GE      : '>=';
LT      : '<';
GT      : '>';
MUL     : '*';
MINUS   : '-';
AND     : 'and';

Number
    : Digits ('.' Digits?)?
    | '.' Digits
    ;

DOT : '.';

Literal
    : '"' ~'"'* '"'
    | '\'' ~'\''* '\''
    ;

NCName
    : NCNameStartChar NCNameChar*
    ;

Whitespace
    : [ \t\r\n]+ -> skip
    ;

fragment Digits
    : [0-9]+
    ;

fragment NCNameStartChar
    : [\p{L}_]
    ;

fragment NCNameChar
    : NCNameStartChar
    | [\p{Nd}.\-\u00B7]
    ;
